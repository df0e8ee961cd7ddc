/*
 * The Visio 2012 PageContents element (namespace http://schemas.microsoft.com/office/visio/2012/main),
 * the pageContents type that PageContentsDocument holds.
 */
package visio;

import ooxml.slides.PageContentsType;

public interface PageContents extends PageContentsType
{
}
