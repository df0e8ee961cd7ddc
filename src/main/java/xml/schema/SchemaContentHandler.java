/*
 * A SAX ContentHandler that also returns a Schema through getSchema.
 */
package xml.schema;

import org.xml.sax.ContentHandler;

public interface SchemaContentHandler extends ContentHandler {
   public Schema getSchema();
}
