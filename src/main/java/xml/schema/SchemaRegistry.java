/*
 * Finds schemas by namespace URI, lists schema names and schemas, and gives a builder.
 */
package xml.schema;

import java.util.Iterator;

public interface SchemaRegistry {
   public Schema findSchema(String namespaceURI);

   public Iterator getSchemaNames();

   public SchemaBuilder getBuilder();

   public Schema[] getSchemas();
}
