package xml.schema;

/**
 * An empty interface; Schema.createTag returns instances of it.
 */
public interface SchemaTag {
}
