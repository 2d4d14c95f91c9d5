/*
 * Lets an object return the registration record describing its card.
 */
package lib.unat.md;

public interface ISCARD_Object {

	
	public  SCARD_RegRecord getSCardRecord();
	

	
}
