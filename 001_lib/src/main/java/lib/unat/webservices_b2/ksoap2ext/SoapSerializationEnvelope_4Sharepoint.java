package lib.unat.webservices_b2.ksoap2ext;

import java.io.IOException;
import java.io.StringReader;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Envelope whose reply comes as a string (the body of an http-call made by HttpCommHandler)
 * instead of through a ksoap2 transport.
 */
public class SoapSerializationEnvelope_4Sharepoint extends SoapSerializationEnvelope {

	public SoapSerializationEnvelope_4Sharepoint(int version) {
		super(version);
	}

	/**
	 * Parses a whole SOAP envelope; bodyIn then holds the reply (or a SoapFault).
	 */
	public void parseString(String _xml) throws IOException, XmlPullParserException {
		KXmlParser parser = new KXmlParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new StringReader(_xml));
		parse(parser);
	}
}
