// Stand-in for org.ksoap2.serialization.SoapObject of the SOAP client library that no registry here
// serves: an element with named properties (in order) and attributes, read from replies and written
// into requests.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * An element with child elements (properties, kept in order, names may repeat) and attributes.
 */
public class SoapObject implements KvmSerializable {

	String namespace;
	String name;
	ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();
	ArrayList<String[]> attributes = new ArrayList<String[]>();
	String innerText;

	public SoapObject(String _namespace, String _name) {
		namespace = _namespace;
		name = _name;
	}

	public boolean hasProperty(String _name) {
		return find(_name) != null;
	}

	/**
	 * The value of the first property of that name; a name that is not there throws, as
	 * callers ask hasProperty first.
	 */
	public Object getProperty(String _name) {
		PropertyInfo p = find(_name);
		if (p == null)
			throw new RuntimeException("illegal property: " + _name);
		return p.value;
	}

	private PropertyInfo find(String _name) {
		for (PropertyInfo p : properties)
			if (_name.equals(p.name))
				return p;
		return null;
	}

	@Override
	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	@Override
	public int getPropertyCount() {
		return properties.size();
	}

	@Override
	public void setProperty(int index, Object value) {
		properties.get(index).value = value;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable _properties, PropertyInfo info) {
		PropertyInfo p = properties.get(index);
		info.name = p.name;
		info.namespace = p.namespace;
		info.type = p.type;
		info.value = p.value;
	}

	public SoapObject addProperty(String _name, Object _value) {
		PropertyInfo p = new PropertyInfo();
		p.name = _name;
		p.value = _value;
		p.type = _value == null ? null : _value.getClass();
		return addProperty(p);
	}

	public SoapObject addProperty(PropertyInfo _info) {
		properties.add(_info);
		return this;
	}

	/**
	 * Adds the object as a property under its own name and namespace; null adds an empty
	 * (null) property.
	 */
	public SoapObject addSoapObject(SoapObject _child) {
		PropertyInfo p = new PropertyInfo();
		if (_child != null) {
			p.name = _child.name;
			p.namespace = _child.namespace;
			p.type = SoapObject.class;
		}
		p.value = _child;
		return addProperty(p);
	}

	public SoapObject addAttribute(String _name, Object _value) {
		attributes.add(new String[] { _name, _value == null ? null : _value.toString() });
		return this;
	}

	@Override
	public String getInnerText() {
		return innerText;
	}

	@Override
	public void setInnerText(String s) {
		innerText = s;
	}
}
