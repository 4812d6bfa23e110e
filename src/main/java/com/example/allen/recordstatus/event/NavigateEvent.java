/*
 * Event with no data, posted by GalleryFragment after a confirmed save.
 */
package com.example.allen.recordstatus.event;

public class NavigateEvent {

    public NavigateEvent() {
    }
}
