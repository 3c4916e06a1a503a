/*
 * Receives a chosen value; SortScreenMenu writes it onto the open tab.
 */
package com.lornelio.xbase.sort;

public interface IScreen {
    void updateScreen(String values);
}
