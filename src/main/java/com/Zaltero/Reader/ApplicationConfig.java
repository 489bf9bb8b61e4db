/*
 * Holds reader settings as package-level static fields shared across the process: thumbnail size,
 * search direction, where a newly opened page starts, memory limits for the rendering library,
 * drawing behaviour while dragging, scroll and fling tuning, pencil annotation limits and the
 * accepted file extensions.
 */
package com.Zaltero.Reader;

import android.content.SharedPreferences;

public class ApplicationConfig {
	
	
	static int	g_ListBitmapWidth = 48;
	static int	g_ListBitmapHeight = 64;
	
	/*************************************************************************************************
	 *  define the default application config
	 ***********************************************************************************************/
	static int		SearchFlag = 0;
	static boolean	SearchForword = true;
	
	final static int	NewPageFromZero = 1;
	final static int	NewPageFromPre  = 2;
	/**
	 * Takes one of NewPageFromZero or NewPageFromPre.
	 */
	static int	NewPagePosition = NewPageFromZero;
	
	static boolean	ShowScanButton = true;
	/**
	 * 64 MiB, that is 67,108,864 bytes; LibMaxMemory starts at this same value.
	 */
	static int	g_LibMaxSize = 1024 * 1024 * 64;
	static int	LibMaxMemory = g_LibMaxSize;
	/**
	 * 5 MiB, or 5,242,880 bytes.
	 */
	static int	OOMIncreaseMemory = 1024* 1024 * 5;
	
	static int	ReflowFlag = 0;
	
	final static int DragDrawPart_Draw 		= 0;
	final static int DragDrawPart_QuickDraw = 1;
	final static int DragDrawPart_None		= 2;
	/**
	 * One of the three DragDrawPart codes above, 0 to 2.
	 */
	static int	DragDrawPart_Action = DragDrawPart_QuickDraw;
	
	static int	AutoScrollLength = 10;
	
	static boolean KeepPageWidthHeightRange = true;
	public static boolean UseStepMode = true;
	
	static float	FlingAcceleration = -0.002f;
	
	static int	AnnotPencilMaxLines 		=		20;
	static int	AnnotPencilLineMaxPoints	=		1000;
	
	final static String[] supportType = new String[] { "pdf","epub","txt" };
	
	static int UseApplicationConfig( int subscript )
	{
		return 0;
	}

	static int SaveConfig()
	{
		return 0;
	}
	
	static int ReadConfigFromSharePreference(
			SharedPreferences SharePreferenceConfig)
	{
		return 0;
	}
	
	static int ResetConfig()
	{
		return 0;
	}
}
