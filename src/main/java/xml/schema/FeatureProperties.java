/*
 * Declares a named object with a boolean feature lookup and an Object property lookup by name,
 * both of which may throw SAX exceptions.
 */
package xml.schema;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public interface FeatureProperties {
   public boolean getFeature(String featureName) throws SAXNotRecognizedException, SAXNotSupportedException;

   public String getName();

   public Object getProperty(String featureName) throws SAXNotRecognizedException, SAXNotSupportedException;
}
