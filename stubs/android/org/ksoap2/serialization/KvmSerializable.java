// Stand-in for org.ksoap2.serialization.KvmSerializable of the SOAP client library that no registry here
// serves: the interface the generated data classes implement, as those classes call it.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object that the envelope writes as an element: its properties by index (value, then name and
 * type), and an optional inner text.
 */
public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	String getInnerText();

	void setInnerText(String s);
}
