/*
 * Declares a schema's operations: making tags from a prefix and feature properties, exposing and
 * finding feature properties and named feature sets, iterating names and features, creating
 * builders, and parsing into a registry.
 */
package xml.schema;

import java.util.Iterator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

public interface Schema {

    public SchemaTag createTag(String prefix, FeatureProperties[] features);

    public FeatureProperties[] getFeatures();

    public NamedFeatureSet[] getNamedFeatureSets();

    public SchemaBuilder newBuilder(String systemId, NamedFeatureSet[] featureSets);

    public NamedFeatureSet findNamedFeatureSet(String name);

    public FeatureProperties findFeatures(String prefix);

    public Iterator iterateNames();

    public void parse(SchemaRegistry toRegistry, ErrorHandler errorHandler) throws SAXException;

    public Iterator iterateFeatures();
}
