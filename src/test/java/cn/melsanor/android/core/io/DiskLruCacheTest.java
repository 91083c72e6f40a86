/*
 * Checks the disk cache's size limit, its least-recently-used eviction, its persistence across
 * reopening, and the way edits either commit or leave nothing behind. Every cache is opened on a
 * new temporary directory, with one value per entry and a 100-byte limit.
 */
package cn.melsanor.android.core.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class DiskLruCacheTest {

    /**
     * Writes size zero bytes as value 0 of key and commits, so each put adds exactly size bytes to
     * the cache's size.
     */
    private static void put(DiskLruCache cache, String key, int size) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        OutputStream out = editor.newOutputStream(0);
        out.write(new byte[size]);
        out.close();
        // Only commit makes the entry readable; the second test relies on this.
        editor.commit();
    }

    @Test
    public void evictsLeastRecentlyUsedAndKeepsEntriesAcrossReopen() throws IOException {
        File dir = Files.createTempDirectory("lru").toFile();
        // The arguments are the directory, an app version, the value count per entry and the
        // maximum total size in bytes.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 100);
        put(cache, "a", 40);
        put(cache, "b", 40);
        assertNotNull(cache.get("a"));      // a is now more recent than b
        put(cache, "c", 40);                // 120 > 100: b goes

        assertNull(cache.get("b"));
        assertEquals(40, cache.get("a").getFile(0).length());
        // a and c remain at 40 bytes each, 80 in total, which is under the 100-byte limit.
        assertEquals(80, cache.size());

        // A second open on the same directory rebuilds its entries and size from what the first
        // cache wrote.
        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 100);
        assertEquals(80, reopened.size());
        assertNotNull(reopened.get("c"));
        assertNull(reopened.get("b"));
        // Another app version starts empty.
        assertEquals(0, DiskLruCache.open(dir, 2, 1, 100).size());
    }

    @Test
    public void abortedOrUnfinishedEditLeavesNoEntryAndBlocksSecondEditor() throws IOException {
        DiskLruCache cache = DiskLruCache.open(Files.createTempDirectory("lru").toFile(), 1, 1, 100);
        DiskLruCache.Editor editor = cache.edit("k");
        // While an editor is open for a key, a second edit on it returns null.
        assertNull(cache.edit("k"));
        // An opened and closed stream without a commit still leaves no readable entry.
        editor.newOutputStream(0).close();
        assertNull(cache.get("k"));
        editor.abort();
        assertNull(cache.get("k"));

        // Once aborted, the key can be edited again, and this put commits 5 bytes.
        put(cache, "k", 5);
        DiskLruCache.Editor second = cache.edit("k");
        OutputStream out = second.newOutputStream(0);
        out.write(new byte[9]);
        out.close();
        // Aborting the 9-byte rewrite keeps the committed value in place.
        second.abort();
        FileInputStream in = new FileInputStream(cache.get("k").getFile(0));
        // available on a freshly opened file stream gives the bytes remaining, which is the full
        // 5-byte length of the committed value.
        assertEquals(5, in.available());
        in.close();
    }
}
