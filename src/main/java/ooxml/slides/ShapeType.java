/*
 * XmlBeans type of one shape element inside the shapes type.
 */
package ooxml.slides;

import org.apache.xmlbeans.XmlObject;

public interface ShapeType extends XmlObject
{
}
