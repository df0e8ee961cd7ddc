/*
 * Binds an XmlInt subtype for the signature type to its named schema definition in POI's type
 * system, exposing the factory and the resolved SchemaType as constants.
 */
package office.signature;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;

/**
 * Integer simple type for the signature type.
 */
public interface SignatureType extends XmlInt {
    SimpleTypeFactory<SignatureType> FACTORY = new SimpleTypeFactory<>(TypeSystemHolder.typeSystem,
            "stsignaturetypeae80type");

    SchemaType TYPE = SignatureType.FACTORY.getType();

}
