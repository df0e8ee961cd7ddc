/*
 * Ties the brace-wrapped identifier string type to its schema definition in POI's shared type
 * system; FACTORY finds it by name and TYPE holds the resulting SchemaType.
 */
package office.signature;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;

/**
 * String simple type for a unique identifier enclosed in braces.
 */
public interface SignatureGuid extends XmlString {
    SimpleTypeFactory<SignatureGuid> FACTORY = new SimpleTypeFactory<>(TypeSystemHolder.typeSystem,
            "stuniqueidentifierwithbraces0a78type");

    SchemaType TYPE = SignatureGuid.FACTORY.getType();
}
