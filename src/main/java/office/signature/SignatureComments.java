/*
 * Binds an XmlString subtype to a named schema type in POI's shared type system; FACTORY looks the
 * type up by name, and TYPE caches the SchemaType it returns.
 */
package office.signature;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;

/**
 * String simple type for signature comments.
 */
public interface SignatureComments extends XmlString {
    SimpleTypeFactory<SignatureComments> FACTORY = new SimpleTypeFactory<>(TypeSystemHolder.typeSystem,
            "stsignaturecomments47batype");

    SchemaType TYPE = SignatureComments.FACTORY.getType();
}
