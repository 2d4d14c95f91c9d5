package ru.yandex.locator;

import java.io.ByteArrayOutputStream;

public final class Base64
{
    // Just a lookup table to go from number->base64 character.
    static final String  alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

		/** Encodes the supplied data as Base64. */
		public static String encode(byte[] source) {
				int len = source.length;
				// Every three input bytes, or part of three, take four chars. Five bytes give 8
				// chars.
				char[] out = new char[((len+2)/3)*4];

				int i = 0;
				int index = 0;
				while( i < len ) {
						// make a 24-bit number out of up to three bytes
						boolean trip = false;
						boolean quad = false;
						int val = (0xFF & (int) source[i]);
						val <<= 8;
						if( (i+1) < len ) {
								val |= (0xFF & (int) source[i+1]);
								trip = true;
						}
						val <<= 8;
						if( (i+2) < len ) {
								val |= (0xFF & (int) source[i+2]);
								quad = true;
						}
						// all set, let's spew it out.
						out[index+3] = alphabet.charAt((quad ? (val & 0x3F) : 64));
						val >>= 6;
						out[index+2] = alphabet.charAt((trip ? (val & 0x3F) : 64));
						val >>= 6;
						out[index+1] = alphabet.charAt(val & 0x3F);
						val >>= 6;
						out[index] = alphabet.charAt(val & 0x3F);
						i += 3;
						index += 4;
				}
				return new String(out);
		}

		/** Decodes Base64 data into a byte array */
		public static byte[] decode(String s) {
				return baosFromBase64(s).toByteArray();
		}
		
		/** Parses a Base64 stream into the returned ByteArrayOutputStream */
		private static ByteArrayOutputStream baosFromBase64(String s) {
		    // The sentinel bit reaches bit 24 once four 6-bit groups are in.
		    final int MAX = 1<<24;
		    // ibuf starts with a sentinel bit that marks how many 6-bit groups were collected
		    int ibuf = 1, padding=0;
		    ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
		    for (int i=0; i < s.length(); i++) {
		        final int nextChar = s.charAt(i);
						// Characters outside the alphabet stay at -1 and are skipped. Groups left
						// short of four at the end are dropped.
						int base64 = -1;
						// Evaluate if higher case/lower case/number/+//= equals.
						if(nextChar > 0x40 && nextChar < 0x5B)
								// upper case
								base64 = nextChar - 0x41;
						else if(nextChar > 0x60 && nextChar < 0x7B)
								// lower case
								base64 = nextChar + 26 - 0x61;
						else if(nextChar > 0x2F && nextChar < 0x3A)
								base64 = nextChar + 52 - 0x30;
						else if(nextChar == 0x2B)
								base64 = 62;
						else if(nextChar == 0x2F)
								base64 = 63;
						else if(nextChar == 0x3D)
								// '=' shifts in zeros and is counted as padding.
						{
								base64 = 0;
								padding++;
						}
						else if(nextChar == '<')
								// End of this stream.
								break;
			
						if(base64 >= 0)
								ibuf = (ibuf << 6) + base64;
						// Four groups collected: the sentinel bit has reached bit 24.
						if(ibuf >= MAX)
						{
								baos.write((ibuf >> 16) & 0xff);
								// One '=' yields two bytes and two '=' yield one.
								if(padding < 2) baos.write((ibuf >> 8) & 0xff);
								if(padding == 0) baos.write(ibuf & 0xff);
								ibuf = 1;
						}
		    }
		    try {
						baos.close();
		    }
		    catch(Exception e)
				{
		    }
		    return baos;
		}
}
