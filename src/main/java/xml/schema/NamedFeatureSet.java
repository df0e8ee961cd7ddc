/*
 * Declares the same three lookups as FeatureProperties: a boolean feature, a name, and an Object
 * property; the feature and property getters may throw SAX exceptions.
 */
package xml.schema;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public interface NamedFeatureSet {

    public boolean getFeature(String featureName)
        throws SAXNotRecognizedException, SAXNotSupportedException;

    public String getName();

    public Object getProperty(String propertyName)
        throws SAXNotRecognizedException, SAXNotSupportedException;
}
