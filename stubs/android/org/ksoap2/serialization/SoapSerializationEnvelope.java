// Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope of the SOAP client library that no
// registry here serves: writes a SoapObject or KvmSerializable body (nested objects, vectors, numbers,
// nulls) and reads any SOAP 1.1 reply into SoapObject / SoapPrimitive trees, a Fault into SoapFault.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writing: the body element is named by the SoapObject itself or, for another KvmSerializable, by
 * the name that addMapping gave its class; each property becomes an element named by its
 * PropertyInfo. dotNet puts the children in the body element's namespace (declared as the default
 * one); otherwise they are unqualified. A null property is left out when skipNullProperties is set,
 * else written with xsi:nil. xsi:type is written only when implicitTypes is off and adornments are
 * on, for classes that have a mapping.
 * <p>
 * Reading: an element with child elements, or with no content, becomes a SoapObject (properties
 * in document order, attributes kept); an element holding only text becomes a SoapPrimitive. The
 * first element of the Body goes to bodyIn; a Body Fault becomes a SoapFault there.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;
	public boolean implicitTypes;
	public boolean skipNullProperties;
	protected boolean addAdornments = true;

	Hashtable<Class, String[]> classToQName = new Hashtable<Class, String[]>();

	public SoapSerializationEnvelope(int _version) {
		super(_version);
		addMapping(xsd, "string", String.class);
		addMapping(xsd, "int", Integer.class);
		addMapping(xsd, "long", Long.class);
		addMapping(xsd, "boolean", Boolean.class);
	}

	public void setAddAdornments(boolean _addAdornments) {
		addAdornments = _addAdornments;
	}

	public void addMapping(String _namespace, String _name, Class _clazz) {
		classToQName.put(_clazz, new String[] { _namespace == null ? "" : _namespace, _name });
	}

	/**
	 * The content of the reply's first Body element: null when it has none, its only child, or a
	 * Vector of its children. A Fault is thrown.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault)
			throw (SoapFault) bodyIn;
		if (bodyIn == null)
			return null;
		KvmSerializable ks = (KvmSerializable) bodyIn;
		if (ks.getPropertyCount() == 0)
			return null;
		if (ks.getPropertyCount() == 1)
			return ks.getProperty(0);
		Vector<Object> ret = new Vector<Object>();
		for (int i = 0; i < ks.getPropertyCount(); i++)
			ret.add(ks.getProperty(i));
		return ret;
	}

	@Override
	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("i", xsi);
		writer.setPrefix("d", xsd);
		writer.setPrefix("c", enc);
		super.write(writer);
	}

	@Override
	protected void writeBody(XmlSerializer writer) throws IOException {
		if (bodyOut == null)
			return;
		String ns;
		String name;
		if (bodyOut instanceof SoapObject) {
			ns = ((SoapObject) bodyOut).namespace;
			name = ((SoapObject) bodyOut).name;
		} else {
			String[] qName = classToQName.get(bodyOut.getClass());
			if (qName == null)
				throw new RuntimeException("Cannot serialize: " + bodyOut.getClass().getName() + " has no mapping");
			ns = qName[0];
			name = qName[1];
		}
		if (ns == null)
			ns = "";
		if (dotNet)
			writer.setPrefix("", ns);
		writer.startTag(ns, name);
		writeObjectBody(writer, (KvmSerializable) bodyOut, dotNet ? ns : "");
		writer.endTag(ns, name);
	}

	private void writeObjectBody(XmlSerializer writer, KvmSerializable obj, String childNs) throws IOException {
		if (obj instanceof SoapObject) {
			for (String[] attr : ((SoapObject) obj).attributes)
				if (attr[1] != null)
					writer.attribute("", attr[0], attr[1]);
		}
		Hashtable<Object, Object> props = new Hashtable<Object, Object>();
		int count = obj.getPropertyCount();
		for (int i = 0; i < count; i++) {
			PropertyInfo info = new PropertyInfo();
			obj.getPropertyInfo(i, props, info);
			Object value = obj.getProperty(i);
			if (info.name == null || (value == null && skipNullProperties))
				continue;
			String ns = info.namespace == null || info.namespace.isEmpty() ? childNs : info.namespace;
			writer.startTag(ns, info.name);
			if (value == null)
				writer.attribute(xsi, "nil", "true");
			else
				writeValue(writer, value, ns);
			writer.endTag(ns, info.name);
		}
		String text = obj.getInnerText();
		if (text != null)
			writer.text(text);
	}

	private void writeValue(XmlSerializer writer, Object value, String ns) throws IOException {
		if (!implicitTypes && addAdornments) {
			String[] qName = classToQName.get(value.getClass());
			if (qName != null)
				writer.attribute(xsi, "type", writer.getPrefix(qName[0], true) + ":" + qName[1]);
		}
		if (value instanceof KvmSerializable)
			writeObjectBody(writer, (KvmSerializable) value, ns);
		else if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character
				|| value instanceof Enum || value instanceof SoapPrimitive)
			writer.text(value.toString());
		else
			throw new RuntimeException("Cannot serialize: " + value.getClass().getName());
	}

	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		bodyIn = null;
		parser.nextTag();
		if (parser.getEventType() == XmlPullParser.START_TAG && env.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
			SoapObject f = (SoapObject) read(parser);
			SoapFault fault = new SoapFault();
			fault.faultstring = textOf(f, "faultstring");
			bodyIn = fault;
			parser.nextTag();
			return;
		}
		while (parser.getEventType() == XmlPullParser.START_TAG) {
			Object element = read(parser);
			if (bodyIn == null)
				bodyIn = element;
			parser.nextTag();
		}
	}

	private static String textOf(Object _fault, String _name) {
		if (_fault instanceof SoapObject && ((SoapObject) _fault).hasProperty(_name)) {
			Object v = ((SoapObject) _fault).getProperty(_name);
			return v instanceof SoapPrimitive ? v.toString() : "";
		}
		return null;
	}

	/**
	 * From a start tag to its end tag.
	 */
	private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject so = new SoapObject(parser.getNamespace(), parser.getName());
		for (int i = 0; i < parser.getAttributeCount(); i++)
			so.addAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
		StringBuilder text = new StringBuilder();
		boolean hasChildren = false;
		while (true) {
			int ev = parser.next();
			if (ev == XmlPullParser.START_TAG) {
				hasChildren = true;
				String childNs = parser.getNamespace();
				String childName = parser.getName();
				PropertyInfo p = new PropertyInfo();
				p.name = childName;
				p.namespace = childNs;
				p.value = read(parser);
				p.type = p.value.getClass();
				so.addProperty(p);
			} else if (ev == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (ev == XmlPullParser.END_TAG) {
				break;
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", parser, null);
			}
		}
		if (!hasChildren && text.length() > 0)
			return new SoapPrimitive(text.toString());
		return so;
	}
}
