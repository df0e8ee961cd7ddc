/*
 * XmlBeans interface for the shapes type, whose content is an ordered list of shape elements that
 * callers read whole through the list or array views or address one by zero-based position, with
 * sizeOfShapeArray bounding the valid indexes for get, insert, set and remove.
 */
package ooxml.slides;

import java.util.List;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

/**
 * The shapes type, holding a list of "shape" elements.
 */
public interface ShapesDocument extends XmlObject
{
    /**
     * Factory resolves the type by this name in the shared type system; type below reads it back,
     * so Factory must stay declared first.
     */
    public static final DocumentFactory<ShapesDocument> Factory = new DocumentFactory<ShapesDocument>(TypeSystemHolder.typeSystem, "shapestypef507type");
    public static final SchemaType type = Factory.getType();

    /**
     * Gets a List of "shape" elements
     */
    java.util.List<ShapeType> getShapeList();

    /**
     * Gets array of all "shape" elements
     */
    ShapeType[] getShapeArray();

    /**
     * Gets ith "shape" element
     */
    ShapeType getShapeAt(int i);

    /**
     * Inserts the value as the ith "shape" element
     */
    ShapeType insertNewShape(int i);

    /**
     * Returns number of "shape" element
     */
    int sizeOfShapeArray();

    /**
     * Adds a new shape element
     */
    ShapeType addNewShape();

    /**
     * Sets (as xml) array of all "shape" element
     */
    void setShapeArray(ShapeType[] array);

    /**
     * Sets (as xml) ith "shape" element
     */
    void setShapeAt(int i, ShapeType value);

    /**
     * Removes the ith "shape" element
     */
    void removeShape(int i);
}
