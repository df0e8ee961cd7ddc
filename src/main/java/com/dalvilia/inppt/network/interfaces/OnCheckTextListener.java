/*
 * Single required callback delivering an int type, a string list and a message.
 */
package com.dalvilia.inppt.network.interfaces;

import java.util.List;

public interface OnCheckTextListener {
    void checkText(int type, List<String> content, String msg);
}
