/*
 * Lets the user name the print job: each constructor picks a title (a fixed English one, or a
 * localized one when a Locale is given) and a field width, 20 columns unless given, and hands the
 * shared base the maximum length and the JobName category. The base turns the typed text into the
 * attribute through createAttribute.
 */
package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.TextSyntax;
import javax.print.attribute.standard.JobName;

import jpdf.manage.ResourceAdministrator;

/**
 * This is the panel of choosing the name of a print job.
 */
public class JobNameInputPanel
	extends AbstractTextInputPanel
{
	/**
	 * constructor
	 */
	public JobNameInputPanel( int max_length )
	{
		this( "Job Name",max_length,20 );
	}

	/**
	 * constructor
	 */
	public JobNameInputPanel( Locale locale, int max_length )
	{
		// Any Locale, null included, selects the localized title; the Locale's value itself is not
		// used.
		this( ResourceAdministrator.getLocalizedString( "label.jobname" ),
			  max_length,20 );
	}

	/**
	 * constructor
	 */
	public JobNameInputPanel( int max_length,int text_size )
	{
		this( "Job Name",max_length,text_size );
	}

	/**
	 * constructor
	 */
	public JobNameInputPanel( Locale locale,
							  int max_length, int text_size )
	{
		this( ResourceAdministrator.getLocalizedString( "label.jobname" ),
			  max_length,text_size );
	}

	private JobNameInputPanel( String title,
							   int max_length,
							   int text_size )
	{
		super( title,max_length,JobName.class,text_size );
	}

	protected TextSyntax createAttribute( String value )
	{
		// The null locale argument makes the job name carry no natural language of its own.
		return( new JobName( value, null ) );
	}
}
