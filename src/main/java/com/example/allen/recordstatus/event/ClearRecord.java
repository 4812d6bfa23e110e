/*
 * Event type with no fields; it carries no data beyond its class.
 */
package com.example.allen.recordstatus.event;

public class ClearRecord {

    public ClearRecord() {
    }

}
