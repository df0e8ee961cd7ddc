/*
 * Declares the typed XMLBeans view of a signature info element, with FACTORY resolving its schema
 * type by name from POI's shared type system and TYPE caching it. Each element comes as a pair of
 * access styles: the plain form trades in String, int or byte[], and the typed form in an XML
 * object of the element's schema simple type, such as STVersion or SignatureGuid. Four elements,
 * signer GUID, comments, certificate order and image, carry isSet and unset as well.
 */
package office.signature;

import com.microsoft.schemas.office.x2006.digsig.STPositiveInteger;
import com.microsoft.schemas.office.x2006.digsig.STSignatureProviderUrl;
import com.microsoft.schemas.office.x2006.digsig.STSignatureText;
import com.microsoft.schemas.office.x2006.digsig.STVersion;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

/**
 * Signature info complex type.
 * <p>
 * get/set work on the plain value of an element, xget/xset on its typed XML value;
 * optional elements also have isSet/unset.
 */
public interface SignatureInfo extends XmlObject {
    DocumentFactory<SignatureInfo> FACTORY = new DocumentFactory<>(TypeSystemHolder.typeSystem,
            "ctsignatureinfov13a5ftype");

    /**
     * Read after FACTORY because interface fields initialize in source order; swapping the two
     * lines would leave FACTORY null here.
     */
    SchemaType TYPE = SignatureInfo.FACTORY.getType();

    String getSignatureText();

    void setSignatureText(String signatureText);

    STSignatureText xgetSignatureText();

    void xsetSignatureText(STSignatureText signatureText);

    String getProviderUrl();

    void setProviderUrl(String providerUrl);

    STSignatureProviderUrl xgetProviderUrl();

    void xsetProviderUrl(STSignatureProviderUrl providerUrl);

    /**
     * The signature URI's typed form is the general XmlAnyURI, while the provider URL has its own
     * STSignatureProviderUrl type.
     */
    String getSignatureUri();

    void setSignatureUri(String signatureUri);

    XmlAnyURI xgetSignatureUri();

    void xsetSignatureUri(XmlAnyURI signatureUri);

    /**
     * Signature, signing and provider versions all share STVersion as their typed form.
     */
    String getSignatureVersion();

    void setSignatureVersion(String signatureVersion);

    STVersion xgetSignatureVersion();

    void xsetSignatureVersion(STVersion signatureVersion);

    String getSigningVersion();

    void setSigningVersion(String signingVersion);

    STVersion xgetSigningVersion();

    void xsetSigningVersion(STVersion signingVersion);

    String getProviderVersion();

    void setProviderVersion(String providerVersion);

    STVersion xgetProviderVersion();

    void xsetProviderVersion(STVersion providerVersion);

    String getSignatureGuid();

    void setSignatureGuid(String signatureGuid);

    /**
     * Signature GUID and signer GUID share the SignatureGuid type, so both take the brace-wrapped
     * identifier form.
     */
    SignatureGuid xgetSignatureGuid();

    void xsetSignatureGuid(SignatureGuid signatureGuid);

    String getSignerGuid();

    void setSignerGuid(String signerGuid);

    SignatureGuid xgetSignerGuid();

    void xsetSignerGuid(SignatureGuid signerGuid);

    /**
     * Lets a caller check whether the signer GUID element is present before reading it;
     * unsetSignerGuid removes it.
     */
    boolean isSetSignerGuid();

    void unsetSignerGuid();

    String getSignatureOwner();

    void setSignatureOwner(String signatureOwner);

    /**
     * Owner, title and email use plain XmlString as their typed form, with no package-specific
     * simple type.
     */
    XmlString xgetSignatureOwner();

    void xsetSignatureOwner(XmlString signatureOwner);

    String getSignerTitle();

    void setSignerTitle(String signerTitle);

    XmlString xgetSignerTitle();

    void xsetSignerTitle(XmlString signerTitle);

    String getSignerEmail();

    void setSignerEmail(String signerEmail);

    XmlString xgetSignerEmail();

    void xsetSignerEmail(XmlString signerEmail);

    String getSignatureComments();

    void setSignatureComments(String signatureComments);

    SignatureComments xgetSignatureComments();

    void xsetSignatureComments(SignatureComments signatureComments);

    boolean isSetSignatureComments();

    void unsetSignatureComments();

    /**
     * Color depth, both offsets and line width share STPositiveInteger as their typed form.
     */
    int getColorDepth();

    void setColorDepth(int colorDepth);

    STPositiveInteger xgetColorDepth();

    void xsetColorDepth(STPositiveInteger colorDepth);

    int getSignatureOffsetX();

    void setSignatureOffsetX(int signatureOffsetX);

    STPositiveInteger xgetSignatureOffsetX();

    void xsetSignatureOffsetX(STPositiveInteger signatureOffsetX);

    int getSignatureOffsetY();

    void setSignatureOffsetY(int signatureOffsetY);

    STPositiveInteger xgetSignatureOffsetY();

    void xsetSignatureOffsetY(STPositiveInteger signatureOffsetY);

    int getLineWidth();

    void setLineWidth(int lineWidth);

    STPositiveInteger xgetLineWidth();

    void xsetLineWidth(STPositiveInteger lineWidth);

    int getCertificateOrder();

    void setCertificateOrder(int certificateOrder);

    /**
     * Certificate order is typed as plain XmlInt rather than the STPositiveInteger of the four
     * numeric fields above it.
     */
    XmlInt xgetCertificateOrder();

    void xsetCertificateOrder(XmlInt certificateOrder);

    boolean isSetCertificateOrder();

    void unsetCertificateOrder();

    /**
     * The plain getter returns an int, while xgetSignatureType returns SignatureType, an XmlInt
     * subtype from this package.
     */
    int getSignatureType();

    void setSignatureType(int signatureType);

    SignatureType xgetSignatureType();

    void xsetSignatureType(SignatureType signatureType);

    /**
     * The image is passed as raw bytes; its typed form XmlBase64Binary holds them base64-encoded
     * in the XML.
     */
    byte[] getSignatureImage();

    void setSignatureImage(byte[] signatureImage);

    XmlBase64Binary xgetSignatureImage();

    void xsetSignatureImage(XmlBase64Binary signatureImage);

    boolean isSetSignatureImage();

    void unsetSignatureImage();
}
