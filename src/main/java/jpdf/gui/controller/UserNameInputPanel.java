/*
 * Text input panel whose entry becomes a RequestingUserName print attribute. The superclass
 * receives the attribute class, and createAttribute wraps a string in that type. The constructors
 * differ only in how the title is chosen, and text_size defaults to 20.
 */
package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.TextSyntax;
import javax.print.attribute.standard.RequestingUserName;

import jpdf.manage.ResourceAdministrator;

/**
 * This is the panel of choosing the user name to request a print job.
 */
public class UserNameInputPanel
	extends AbstractTextInputPanel
{
	/**
	 * constructor
	 */
	public UserNameInputPanel( int max_length )
	{
		this( "User Name",max_length,20 );
	}

	/**
	 * constructor
	 */
	public UserNameInputPanel( Locale locale, int max_length )
	{
		// The locale only selects this overload; the label comes from the resource key.
		this( ResourceAdministrator.getLocalizedString( "label.username" ),
			  max_length,20 );
	}

	/**
	 * constructor
	 */
	public UserNameInputPanel( int max_length,int text_size )
	{
		this( "User Name",max_length,text_size );
	}

	/**
	 * constructor
	 */
	public UserNameInputPanel( String title, int max_length )
	{
		this( title,max_length,20 );
	}

	/**
	 * constructor
	 */
	public UserNameInputPanel( Locale locale,
							   int max_length, int text_size )
	{
		this( ResourceAdministrator.getLocalizedString( "label.username" ),
			  max_length,text_size );
	}

	/**
	 * constructor
	 */
	public UserNameInputPanel( String title,
							   int max_length,
							   int text_size )
	{
		super( title,max_length,RequestingUserName.class,text_size );
	}

	protected TextSyntax createAttribute( String value )
	{
		// A null locale makes the attribute use the default locale, and a null value makes this
		// constructor throw NullPointerException.
		return( new RequestingUserName( value, null ) );
	}
}
