// Stand-in for org.ksoap2.serialization.PropertyInfo of the SOAP client library that no registry here
// serves: name, type and value of one property, with the type constants its callers use.
package org.ksoap2.serialization;

/**
 * One property of a KvmSerializable or SoapObject. The envelope writes it as an element named
 * name, in namespace when that is set.
 */
public class PropertyInfo {

	public static final Class STRING_CLASS = String.class;
	public static final Class INTEGER_CLASS = Integer.class;
	public static final Class LONG_CLASS = Long.class;
	public static final Class BOOLEAN_CLASS = Boolean.class;
	public static final Class VECTOR_CLASS = java.util.Vector.class;

	public String name;
	public String namespace;
	public Object type;
	Object value;

	public void setType(Object _type) {
		type = _type;
	}

	public void setValue(Object _value) {
		value = _value;
	}
}
