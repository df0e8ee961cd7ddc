/*
 * Extends SAX ContentHandler with methods to add an element declaration for a namespace URI,
 * attach a SchemaReader, and return feature sets.
 */
package xml.schema;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public interface SchemaBuilder extends ContentHandler {
   public void addElementDeclaration(
      String namespaceURI,
      NamedFeatureSet[] featureSets)
      throws SAXException;

   public void setReader(SchemaReader reader);

   public NamedFeatureSet[] getFeatureSets() throws SAXException;
}
