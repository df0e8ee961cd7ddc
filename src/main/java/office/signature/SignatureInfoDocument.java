package office.signature;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

/**
 * Document type holding a single signature info element.
 */
public interface SignatureInfoDocument extends XmlObject {
    /**
     * Resolves the document type by name from the shared type system.
     */
    DocumentFactory<SignatureInfoDocument> FACTORY = new DocumentFactory<>(TypeSystemHolder.typeSystem,
            "signatureinfov14a6bdoctype");

    /**
     * Must stay after FACTORY because interface constants initialize in textual order.
     */
    SchemaType TYPE = SignatureInfoDocument.FACTORY.getType();

    /**
     * The document holds a single signature info element; set replaces it.
     */
    SignatureInfo getSignatureInfo();

    void setSignatureInfo(SignatureInfo signatureInfo);

    /**
     * Appends a new, empty signature info element and returns it.
     */
    SignatureInfo addNewSignatureInfo();


}
