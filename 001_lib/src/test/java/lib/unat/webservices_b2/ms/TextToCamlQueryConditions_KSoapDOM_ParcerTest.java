/*
 * Checks what TextToCamlQueryConditions_KSoapDOM_Parcer builds from its semicolon-separated
 * condition text. The resulting SoapObject tree is written as a SOAP 1.1 body and compared as XML.
 */
package lib.unat.webservices_b2.ms;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlSerializer;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextToCamlQueryConditions_KSoapDOM_ParcerTest {

	/** The condition tree parsed from _query, as it is written into a SOAP body; null for none. */
	static String caml(String _query) throws Exception {
		SoapObject tree = new TextToCamlQueryConditions_KSoapDOM_Parcer().parce(_query);
		if (tree == null) return null;
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Implicit types keep ksoap2 from adding type attributes, so only the elements themselves
		// are compared.
		env.implicitTypes = true;
		env.setOutputSoapObject(tree);
		StringWriter sw = new StringWriter();
		KXmlSerializer xw = new KXmlSerializer();
		xw.setOutput(sw);
		env.write(xw);
		xw.flush();
		String xml = sw.toString();
		// The body is cut out between the envelope's Body tags; 8 is the length of the opening
		// tag.
		return xml.substring(xml.indexOf("<v:Body>") + 8, xml.indexOf("</v:Body>"));
	}

	@Test
	public void buildsNestedAndOrConditionsWithFieldFlagsAndTypedValues() throws Exception {
		// and joins eq with or?, and or? joins isnull, which takes one field, with gt. The field
		// flag on gt becomes Nullable="TRUE", and the integer value given is expected to be
		// written as NULL.
		String body = caml("and;eq;field:Title;value:text:abc;or?;isnull;field:Due;gt;field:Qty:FLAG_SHP_NULLABLE_TRUE;value:integer:000");

		assertEquals("<And>"
				+ "<Eq><FieldRef Name=\"Title\" /><Value>abc</Value></Eq>"
				+ "<Or><IsNull><FieldRef Name=\"Due\" /></IsNull>"
				+ "<Gt><FieldRef Name=\"Qty\" Nullable=\"TRUE\" /><Value>NULL</Value></Gt></Or>"
				+ "</And>", body);
	}

	@Test
	public void valueWithColonsAndWordOrAreKept() throws Exception {
		// A value token's text keeps its own colons after the type part, and a plain or builds the
		// same Or node as in the other test.
		assertEquals("<Eq><FieldRef Name=\"Due\" /><Value>2026-01-15T10:30:00Z</Value></Eq>",
				caml("eq;field:Due;value:datetime:2026-01-15T10:30:00Z"));
		assertEquals("<Or><IsNull><FieldRef Name=\"Due\" /></IsNull><IsNull><FieldRef Name=\"Title\" /></IsNull></Or>",
				caml("or;isnull;field:Due;isnull;field:Title"));
	}
}
