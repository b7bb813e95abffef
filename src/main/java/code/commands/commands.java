package code.commands;

/**
 * Declares no fields or methods.
 */
public class commands {
	
}
