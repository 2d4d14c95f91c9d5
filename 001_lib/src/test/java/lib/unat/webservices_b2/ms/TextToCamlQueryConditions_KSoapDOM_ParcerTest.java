package lib.unat.webservices_b2.ms;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlSerializer;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextToCamlQueryConditions_KSoapDOM_ParcerTest {

	@Test
	public void buildsNestedAndOrConditionsWithFieldFlagsAndTypedValues() throws Exception {
		String query = "and;eq;field:Title;value:text:abc;or?;isnull;field:Due;gt;field:Qty:FLAG_SHP_NULLABLE_TRUE;value:integer:000";

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.setOutputSoapObject(new TextToCamlQueryConditions_KSoapDOM_Parcer().parce(query));
		StringWriter sw = new StringWriter();
		KXmlSerializer xw = new KXmlSerializer();
		xw.setOutput(sw);
		env.write(xw);
		xw.flush();
		String xml = sw.toString();
		String body = xml.substring(xml.indexOf("<v:Body>") + 8, xml.indexOf("</v:Body>"));

		assertEquals("<And>"
				+ "<Eq><FieldRef Name=\"Title\" /><Value>abc</Value></Eq>"
				+ "<Or><IsNull><FieldRef Name=\"Due\" /></IsNull>"
				+ "<Gt><FieldRef Name=\"Qty\" Nullable=\"TRUE\" /><Value>NULL</Value></Gt></Or>"
				+ "</And>", body);
	}
}
