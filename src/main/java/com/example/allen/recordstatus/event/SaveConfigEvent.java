/*
 * Event with no data; GalleryFragment.saveConfig receives it and starts saving.
 */
package com.example.allen.recordstatus.event;

public class SaveConfigEvent {

    public SaveConfigEvent() {
    }

}
