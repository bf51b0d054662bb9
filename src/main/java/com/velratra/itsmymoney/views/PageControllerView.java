/*
 * Draws a row of filled circles, one per page, centered horizontally, with the selected page in
 * the on color and the others in the off color. Each setter stores its value and calls invalidate
 * so the next onDraw uses it.
 */
package com.velratra.itsmymoney.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageControllerView extends View 
{
	public PageControllerView(Context context) 
	{
		super(context);
		willNotDraw();
	}
	
	public PageControllerView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		willNotDraw();
	}
	
	public Integer getNumberOfPages() 
	{
		return numberOfPages;
	}

	public void setNumberOfPages(Integer numberOfPages) 
	{
		this.numberOfPages = numberOfPages;
		invalidate();
	}
	
	public Integer getSelectedPage() 
	{
		return selectedPage;
	}

	public void setSelectedPage(Integer selectedPage) 
	{
		this.selectedPage = selectedPage;
		invalidate();
	}
	
	public Integer getOffColor() 
	{
		return offColor;
	}

	public void setOffColor(Integer offColor) 
	{
		this.offColor = offColor;
		invalidate();
	}
	
	public Integer getOnColor() 
	{
		return onColor;
	}

	public void setOnColor(Integer onColor) 
	{
		this.onColor = onColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Radius is half the view height with integer division, so the dots reach the top and
		// bottom edges; spacing of three radii leaves a gap of one radius between neighbouring
		// dots.
		Integer dotRadius = getHeight() / 2;
		Integer dotDistance = 3 * dotRadius;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);

		float theWidth = getWidth();
		// Centers the row: height 10 gives radius 5 and spacing 15, so width 100 with five pages
		// gives originX (100 - 60) / 2 = 20 and centers 20, 35, 50, 65, 80.
		float originX = (theWidth - dotDistance * (numberOfPages - 1)) / 2;
		float centerY = dotRadius;
		for (Integer i = 0; i < numberOfPages; i++) 
		{
			Integer color = offColor;
			if(i == selectedPage)
			{
				color = onColor;
			}
			paint.setColor(color);
			float dotOrigin = originX + dotDistance * i;
			canvas.drawCircle(dotOrigin, centerY, dotRadius, paint);
		}
		
		super.onDraw(canvas);		
	}

	private Integer numberOfPages = 5;
	private Integer selectedPage = 0;
	private Integer onColor = Color.BLACK;
	private Integer offColor = Color.WHITE;
}
