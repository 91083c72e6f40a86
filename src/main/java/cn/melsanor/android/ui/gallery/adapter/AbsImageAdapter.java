/*
 * Base list adapter that serves a replaceable list of ImageWrapper items and tracks a selection by
 * image path rather than by position, so the selection is kept when setData swaps the list. The
 * position-based select, cancel and query methods look up the item's path and delegate to the
 * path-based ones. Those path-based methods call notifyDataSetChanged only when the selection
 * actually changes. Subclasses still have to supply getView, using the shared inflater.
 */
package cn.melsanor.android.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import cn.melsanor.android.ui.gallery.ImageWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsImageAdapter extends BaseAdapter
{
    private List<ImageWrapper> imageWrappers = null;
    protected LayoutInflater inflater = null;
    
    public AbsImageAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }
    
    public void setData(List<ImageWrapper> data)
    {
        // The list is kept by reference, so later changes to the caller's list show here;
        // notifying makes attached views rebind.
        imageWrappers = data;
        
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return imageWrappers == null ? 0 : imageWrappers.size();
    }
    
    @Override
    public ImageWrapper getItem(int position)
    {
        // Positions are not range-checked; an out-of-range position throws from List.get.
        return imageWrappers == null ? null : imageWrappers.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Selected paths in insertion order; duplicates never enter because setSelected checks
     * isSelected before adding.
     */
    private ArrayList<String> selectedImages = new ArrayList<String>();
    
    public final void cancelSelected(String data)
    {
        if (data == null)
        {
            return;
        }
        
        // remove returns false when the path was not selected, so a no-op cancel causes no redraw.
        if (selectedImages.remove(data))
        {
            notifyDataSetChanged();
        }
    }
    
    public final void cancelSelected(int position)
    {
        if (this.getItem(position) != null)
        {
            String data = this.getItem(position).path;
            this.cancelSelected(data);
        }
    }
    
    public final boolean isSelected(String data)
    {
        if (data == null)
        {
            return false;
        }
        
        boolean ret = false; 
        for (String str : selectedImages)
        {
            if (data.equals(str))
            {
                ret = true;
                break;
            }
        }
        
        return ret;
    }
    
    public final boolean isSelected(int position)
    {
        if (this.getItem(position) == null)
        {
            return false;
        }
        else
        {
            String data = this.getItem(position).path;
            return this.isSelected(data);
        }
    }
    
    public final void setSelected(String data, boolean notifyDataSetChanged)
    {
        if (data == null)
        {
            return;
        }
        
        // An already selected path is ignored. Passing false lets a caller select many paths in a
        // batch and notify once afterwards.
        if (!isSelected(data))
        {
            selectedImages.add(data);
            
            if (notifyDataSetChanged)
            {
                notifyDataSetChanged();
            }
        }
    }
    
    public final void setSelected(int position)
    {
        if (this.getItem(position) != null)
        {
            String data = this.getItem(position).path;
            this.setSelected(data, true);
        }
    }
    
    public final ArrayList<String> getSelectedImages()
    {
        // Returns the live internal list, so changing it changes the selection without any redraw.
        return selectedImages;
    }
    
    public final ArrayList<String> getAllImages()
    {
        // Gives null when no data has been set, but an empty list when setData was given an empty
        // list.
        if (imageWrappers == null)
        {
            return null;
        }
        else
        {
            ArrayList<String> ret = new ArrayList<String>();
            for (ImageWrapper wrapper : imageWrappers)
            {
                ret.add(wrapper.path);
            }
            
            return ret;
        }
    }
}
