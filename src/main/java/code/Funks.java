/*
 * Declares an empty public class in the code package, with no fields or methods.
 */
package code;

public class Funks {
	
}
