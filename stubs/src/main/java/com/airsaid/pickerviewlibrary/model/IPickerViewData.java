// Stand-in for PickerView (com.airsaid.pickerviewlibrary): an item that gives the text a picker
// shows for it.
package com.airsaid.pickerviewlibrary.model;

public interface IPickerViewData {
    String getPickerViewText();
}
