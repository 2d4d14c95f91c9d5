// Stand-in for org.ksoap2.SoapEnvelope of the SOAP client library that no registry here serves: the
// SOAP 1.1 Envelope frame (Header, Body) around the body that SoapSerializationEnvelope writes and
// reads.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * SOAP 1.1 envelope. bodyOut is what write puts into the Body; parse leaves the first element of
 * the reply's Body in bodyIn (a SoapFault for a Fault).
 */
public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";

	public Object bodyIn;
	public Object bodyOut;
	public String env = ENV;
	public String enc = ENC;
	public String xsi = XSI;
	public String xsd = XSD;

	public SoapEnvelope(int _version) {
	}

	public void setOutputSoapObject(Object _soapObject) {
		bodyOut = _soapObject;
	}

	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("v", env);
		writer.startTag(env, "Envelope");
		writer.startTag(env, "Body");
		writeBody(writer);
		writer.endTag(env, "Body");
		writer.endTag(env, "Envelope");
	}

	protected void writeBody(XmlSerializer writer) throws IOException {
	}

	/**
	 * Reads Envelope, skips a Header, reads the Body. The parser must process namespaces.
	 */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, env, "Envelope");
		parser.nextTag();
		if (parser.getEventType() == XmlPullParser.START_TAG && env.equals(parser.getNamespace()) && "Header".equals(parser.getName())) {
			skip(parser);
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, env, "Body");
		parseBody(parser);
		parser.require(XmlPullParser.END_TAG, env, "Body");
		parser.nextTag();
		parser.require(XmlPullParser.END_TAG, env, "Envelope");
	}

	/**
	 * Called on the Body start tag; returns on its end tag.
	 */
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		skip(parser);
	}

	/**
	 * From a start tag to its end tag.
	 */
	protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int ev = parser.next();
			if (ev == XmlPullParser.START_TAG)
				depth++;
			else if (ev == XmlPullParser.END_TAG)
				depth--;
			else if (ev == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("unexpected end of document", parser, null);
		}
	}
}
