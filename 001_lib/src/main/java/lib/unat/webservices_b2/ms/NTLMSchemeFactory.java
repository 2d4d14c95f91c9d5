/*
 * Supplies Apache HttpClient with NTLM authentication: each call builds a new NTLMScheme over a
 * fresh JCIFSEngine and ignores the params.
 */
package lib.unat.webservices_b2.ms;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.impl.auth.NTLMScheme;
import org.apache.http.params.HttpParams;

public class NTLMSchemeFactory implements AuthSchemeFactory {

	@Override
	public AuthScheme newInstance(HttpParams params) {
        return new NTLMScheme(new JCIFSEngine());
	}

}
