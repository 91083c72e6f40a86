/*
 * Holds one image's path, MIME type, timestamps and URL, and derives album information from the
 * path alone. getAlbumDir keeps everything up to and including the last slash, and getAlbumName
 * trims trailing slashes from that directory before taking its final segment.
 */
package cn.melsanor.android.ui.gallery;

public class ImageWrapper
{
    public String path = null;
    public String mimeType = null;
    public long dateAdded = 0;
    public long dateModified = 0;
    public String url = null;
    
    public String getAlbumDir()
    {
        String dirname;
        if (path == null)
            dirname = null;
        else
        {
            // lastIndexOf gives -1 when the path has no slash, so a bare file name has no album
            // directory; "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM/".
            int index = path.lastIndexOf("/");
            if (index < 0)
                dirname = null;
            else
                dirname = path.substring(0, index + 1);
        }
        return dirname;
    }
    
    public String getAlbumName()
    {
        String dir = this.getAlbumDir();
        String name;
        if (dir == null)
            name = null;
        else
        {
            // The directory always ends with a slash, so without trimming the last segment would
            // be empty; "/sdcard/DCIM/" trims to "/sdcard/DCIM", giving the name "DCIM".
            dir = trimEnddingSlashed(dir);
            
            int index = dir.lastIndexOf("/");
            // A one-level directory such as "DCIM/" trims to "DCIM" with no slash left, so the
            // whole string becomes the name.
            if (index < 0)
                name = dir;
            else
                name = dir.substring(index + 1);
        }
        
        return name;
    }
    
    private String trimEnddingSlashed(String dir)
    {
        while (dir.endsWith("/"))
            dir = dir.substring(0, dir.length() - 1);
        return dir;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.path);
        sb.append(" ");
        sb.append(this.mimeType);
        sb.append(" added ");
        sb.append(this.dateAdded);
        sb.append(" modified ");
        sb.append(this.dateModified);
        return sb.toString();
    }
}
