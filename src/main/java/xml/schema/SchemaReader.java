/*
 * Declares a reader that gives element and attribute name data through counts and indexed
 * accessors. It also has setters that connect a SchemaBuilder, a SAX XMLReader and an
 * ErrorHandler, and a getter for its SchemaRegistry. The nested AttributeInfo and ElementInfo
 * classes hold final name fields that are set once in their constructors.
 */
package xml.schema;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public interface SchemaReader {
   public static class AttributeInfo {
      public final String uri;

      public final String prefix;

      public final String localName;

      /**
       * The parameter order is prefix, uri, localName, which differs from the field order, so
       * callers must follow the constructor's order.
       */
      public AttributeInfo(String prefix, String uri, String localName) {
         this.prefix = prefix;
         this.uri = uri;
         this.localName = localName;
      }
   }

   public static class ElementInfo {
      public final String prefix;

      public final String uri;

      public final String localName;

      public final String qName;

      public ElementInfo(
         String prefix,
         String uri,
         String localName,
         String qName) {
         this.prefix = prefix;
         this.uri = uri;
         this.localName = localName;
         this.qName = qName;
      }
   }

   public int getElementCount();

   public int getAttributeCount();

   /**
    * The element is selected by a depth value, while attributes are selected by index.
    */
   public ElementInfo getElementInfo(int depth);

   public AttributeInfo getAttributeInfo(int index);

   public ErrorHandler getErrorHandler();

   public void setBuilder(SchemaBuilder builder) throws SAXException;

   public void setXmlReader(XMLReader reader);

   public SchemaRegistry getRegistry();

   public void setErrorHandler(ErrorHandler errorHandler);
}
