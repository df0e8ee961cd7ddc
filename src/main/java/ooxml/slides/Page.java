/*
 * XmlBeans type of one Page element inside a pages element.
 */
package ooxml.slides;

import org.apache.xmlbeans.XmlObject;

public interface Page extends XmlObject
{
}
