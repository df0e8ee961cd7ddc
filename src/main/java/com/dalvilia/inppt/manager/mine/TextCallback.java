/*
 * Abstract callback with a single method that receives a text result.
 */
package com.dalvilia.inppt.manager.mine;

public abstract class TextCallback{
    public abstract void onText(String text);
}
