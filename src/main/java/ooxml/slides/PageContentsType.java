/*
 * XmlBeans type of the pageContents element held by PageContentsDocument.
 */
package ooxml.slides;

import org.apache.xmlbeans.XmlObject;

public interface PageContentsType extends XmlObject
{
}
