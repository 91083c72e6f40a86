/*
 * The cache loads and rewrites its journal in open, then appends one line for each read, commit
 * and removal. The entries map, the running size and the journal writer are state that every
 * public operation shares, and the cache's monitor guards them. A write goes edit, then
 * Editor.newOutputStream for each index, then commit or abort. Both of those end in completeEdit,
 * which renames or deletes the tmp files, records the new lengths and trims. A Snapshot holds only
 * the clean file paths.
 */
package cn.melsanor.android.core.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A size-bounded cache of files in one directory. Each key holds valueCount files named
 * {@code key.N}; an edit writes {@code key.N.tmp} files that commit renames into place. The
 * least recently used entries are removed when the total size passes maxSize. A journal in the
 * directory records the entries, so that a cache opened again on the same directory keeps them
 * in their order of use; a journal of another app version or value count empties the cache.
 */
public final class DiskLruCache {

    /**
     * rebuildJournal writes journal.tmp first and then renames it over this name.
     */
    private static final String JOURNAL = "journal";
    /**
     * The header line is MAGIC, appVersion and valueCount joined by spaces. After it come lines
     * such as "CLEAN a 10 20" (valueCount 2), "READ a" and "REMOVE a".
     */
    private static final String MAGIC = "cn.melsanor.android.core.io.DiskLruCache";
    private static final String CLEAN = "CLEAN";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    /**
     * This is the sum of the lengths of every entry counted from the journal or a commit.
     * readJournal, completeEdit and remove adjust it.
     */
    private long size;
    private Writer journal;
    /**
     * Counts the lines appended since the last rebuild.
     */
    private int journalOps;
    /**
     * The third argument selects access order: each get or put moves the key to the tail, so
     * iteration starts at the least recently used entry, which trimToSize evicts first.
     */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>(16, 0.75f, true);

    private final class Entry {
        final String key;
        /**
         * Byte length of each clean file as recorded at commit or read from a CLEAN line.
         */
        final long[] lengths = new long[valueCount];
        /**
         * Set once a commit or a CLEAN line makes the entry. An entry created by edit stays false
         * until its first successful commit.
         */
        boolean readable;
        /**
         * Non-null while an edit is open; a key has at most one editor at a time.
         */
        Editor editor;

        Entry(String key) {
            this.key = key;
        }

        File cleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        File dirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        // The mkdirs result is ignored. If the directory can't be made, the FileWriter in
        // rebuildJournal throws.
        directory.mkdirs();
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        File journalFile = new File(directory, JOURNAL);
        // A header mismatch deletes everything in the directory, including files the cache did not
        // write.
        if (journalFile.exists() && !cache.readJournal(journalFile)) {
            cache.entries.clear();
            deleteContents(directory);
        }
        // The rebuild runs even after a good read, compacting the journal to one CLEAN line per
        // readable entry in access order.
        cache.rebuildJournal();
        // A smaller maxSize than the last session's takes effect here.
        cache.trimToSize();
        return cache;
    }

    /** Reads the journal; false when it belongs to another version or value count. */
    private boolean readJournal(File journalFile) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(journalFile));
        try {
            String header = reader.readLine();
            // An empty journal gives a null header, which also fails the check.
            if (!(MAGIC + " " + appVersion + " " + valueCount).equals(header)) {
                return false;
            }
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ");
                // Blank lines and lines with no key are skipped.
                if (parts.length < 2) {
                    continue;
                }
                String key = parts[1];
                if (REMOVE.equals(parts[0])) {
                    entries.remove(key);
                } else if (READ.equals(parts[0])) {
                    // Only touches the key, replaying its move to the tail of the access order.
                    entries.get(key);
                } else if (CLEAN.equals(parts[0]) && parts.length == 2 + valueCount) {
                    Entry entry = new Entry(key);
                    for (int i = 0; i < valueCount; i++) {
                        entry.lengths[i] = Long.parseLong(parts[2 + i]);
                    }
                    entry.readable = true;
                    entries.remove(key);
                    entries.put(key, entry);
                }
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
        // Entries whose files were removed by someone else are dropped.
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            boolean present = true;
            for (int i = 0; i < valueCount; i++) {
                present &= entry.cleanFile(i).exists();
            }
            // size is rebuilt only from the entries whose files all exist.
            if (present) {
                for (long l : entry.lengths) {
                    size += l;
                }
            } else {
                it.remove();
            }
        }
        return true;
    }

    private void rebuildJournal() throws IOException {
        // The old append writer is closed before its file is replaced.
        IoUtils.closeQuietly(journal);
        File tmp = new File(directory, JOURNAL + ".tmp");
        Writer writer = new FileWriter(tmp);
        try {
            writer.write(MAGIC + " " + appVersion + " " + valueCount + "\n");
            for (Entry entry : entries.values()) {
                // Entries that have never been committed get no line, so if the process stops
                // before the commit they are gone on the next open.
                if (entry.readable) {
                    writer.write(cleanLine(entry));
                }
            }
        } finally {
            writer.close();
        }
        File journalFile = new File(directory, JOURNAL);
        // If the rename fails, the old journal stays and the caller gets an IOException.
        if (!tmp.renameTo(journalFile)) {
            throw new IOException("cannot write journal in " + directory);
        }
        // The writer opens in append mode, so later lines follow the compacted content.
        journal = new FileWriter(journalFile, true);
        journalOps = 0;
    }

    /**
     * Keys "a" with lengths {10, 20} give "CLEAN a 10 20\n".
     */
    private String cleanLine(Entry entry) {
        StringBuilder sb = new StringBuilder(CLEAN).append(' ').append(entry.key);
        for (long l : entry.lengths) {
            sb.append(' ').append(l);
        }
        return sb.append('\n').toString();
    }

    private void journal(String line) throws IOException {
        journal.write(line);
        // Each line is flushed, so the file on disk keeps up with the map.
        journal.flush();
        // A rebuild needs at least 2000 appended lines and no fewer lines than entries. With 5000
        // entries it waits for 5000 lines.
        if (++journalOps >= 2000 && journalOps >= entries.size()) {
            rebuildJournal();
        }
    }

    /** The entry's files as they are now, or null when there is no readable entry for key. */
    public synchronized Snapshot get(String key) throws IOException {
        // The lookup moves the key to the tail even when null is returned below.
        Entry entry = entries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = entry.cleanFile(i);
            // A missing clean file gives null without a READ line.
            if (!files[i].exists()) {
                return null;
            }
        }
        // The READ line keeps this use in the order after a reopen.
        journal(READ + " " + key + "\n");
        return new Snapshot(files);
    }

    /** An editor for key, or null while another edit of the same key is open. */
    public synchronized Editor edit(String key) throws IOException {
        // A new key gets an unreadable entry in the map at once; completeEdit removes it again if
        // the edit fails.
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.editor != null) {
            return null;
        }
        entry.editor = new Editor(entry);
        return entry.editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // A second commit or abort of the same editor throws here.
        if (entry.editor != editor) {
            throw new IllegalStateException("edit already completed");
        }
        // The loop stops at the first false. With valueCount 2 and a new entry where only index 0
        // was written, success turns false at i = 1, both tmp files are deleted and the entry is
        // removed. For a readable entry, an index that was not written keeps its old clean file.
        for (int i = 0; i < valueCount && success; i++) {
            // An entry made by this edit needs every value written.
            success = editor.written[i] || (entry.readable && entry.cleanFile(i).exists());
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (success && editor.written[i]) {
                File clean = entry.cleanFile(i);
                // The old clean file is deleted so the rename has a free target.
                clean.delete();
                if (!dirty.renameTo(clean)) {
                    throw new IOException("cannot rename " + dirty);
                }
                // The change in size is the difference: a value growing from 100 to 150 bytes adds
                // 50.
                size += clean.length() - entry.lengths[i];
                entry.lengths[i] = clean.length();
            } else {
                // Deleting an index that was never written finds no tmp file and does nothing.
                dirty.delete();
            }
        }
        // The editor is cleared before trimming, so the entry can be evicted and edited again.
        entry.editor = null;
        if (success) {
            entry.readable = true;
            journal(cleanLine(entry));
            // The committed key sits at the tail of the access order because edit looked it up, so
            // it is evicted last. If it alone exceeds maxSize, it is removed too.
            trimToSize();
        } else if (!entry.readable) {
            // An aborted edit of an existing entry keeps its old values.
            entries.remove(entry.key);
        }
    }

    public synchronized boolean remove(String key) throws IOException {
        Entry entry = entries.get(key);
        // A key under edit can't be removed. trimToSize skips such entries too.
        if (entry == null || entry.editor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            // The delete results are ignored; size drops by the recorded lengths.
            entry.cleanFile(i).delete();
            size -= entry.lengths[i];
        }
        entries.remove(key);
        journal(REMOVE + " " + key + "\n");
        return true;
    }

    private void trimToSize() throws IOException {
        while (size > maxSize) {
            String eldest = null;
            // Iterating over values does not reorder the map, so the first match is the least
            // recently used entry.
            for (Entry entry : entries.values()) {
                if (entry.readable && entry.editor == null) {
                    eldest = entry.key;
                    break;
                }
            }
            // When every entry left is under edit, trimming stops even while the cache is over
            // maxSize.
            if (eldest == null) {
                return;
            }
            // remove also writes a REMOVE line for each eviction.
            remove(eldest);
        }
    }

    /** Bytes taken by the committed entries. */
    public synchronized long size() {
        return size;
    }

    /**
     * maxSize is final, so no lock is needed.
     */
    public long maxSize() {
        return maxSize;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A subdirectory is emptied first, so its own delete can succeed.
                    deleteContents(f);
                }
                f.delete();
            }
        }
    }

    /** The files of one entry at the time it was read. */
    public final class Snapshot {
        /**
         * These are paths, not open streams, so a later commit or remove of the key changes what
         * they hold.
         */
        private final File[] files;

        private Snapshot(File[] files) {
            this.files = files;
        }

        /**
         * The index runs from 0 to valueCount - 1.
         */
        public File getFile(int index) {
            return files[index];
        }
    }

    /** Writes the values of one entry; commit makes them visible, abort drops them. */
    public final class Editor {
        private final Entry entry;
        private final boolean[] written;

        private Editor(Entry entry) {
            this.entry = entry;
            // written[i] turns true when a stream is opened for index i, even if nothing is
            // written to it.
            this.written = new boolean[valueCount];
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // Holding the cache's monitor keeps this check atomic with completeEdit.
            synchronized (DiskLruCache.this) {
                if (entry.editor != this) {
                    throw new IllegalStateException("edit already completed");
                }
                // Opening again truncates the tmp file. The caller closes the stream before
                // commit, which reads the file's length for size.
                OutputStream out = new FileOutputStream(entry.dirtyFile(index));
                written[index] = true;
                return out;
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }
}
