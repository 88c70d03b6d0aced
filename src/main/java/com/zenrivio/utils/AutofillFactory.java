/*
 * Static helpers that wrap single Android autofill and parcel calls: they create field and
 * presentation builders, attach a field to a dataset or an inline presentation to a presentation
 * set, supply default application-info flags, and read a typed parcelable. None of them keeps
 * state.
 */
package com.zenrivio.utils;

import android.content.pm.PackageManager;
import android.os.Parcel;
import android.service.autofill.Dataset;
import android.service.autofill.Field;
import android.service.autofill.InlinePresentation;
import android.service.autofill.Presentations;
import android.view.autofill.AutofillId;

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

public abstract class AutofillFactory 
{
	public static PackageManager.ApplicationInfoFlags defaultApplicationInfoFlags()
	{
		// A flags value of zero requests no optional application information.
		return PackageManager.ApplicationInfoFlags.of(0);
	}

	public static Presentations.Builder newPresentationsBuilder()
	{
		return new Presentations.Builder();
	}

	public static Field.Builder newFieldBuilder()
	{
		return new Field.Builder();
	}
	public static void setDatasetField(Dataset.Builder datasetBuilder, AutofillId autofillId,  Field field)
	{
		datasetBuilder.setField(autofillId, field);
	}

	public static void setPresentationInline(Presentations.Builder presentationBuilder, InlinePresentation inlinePresentation)
	{
		presentationBuilder.setInlinePresentation(inlinePresentation);
	}
	
	public static Object readParcelableAction(Parcel p, ClassLoader catLoader)
	{
		// ActionModel.class is passed as the expected parcelable type, and the result is returned
		// as a plain Object.
		return p.readParcelable(catLoader, ActionModel.class);
	}
}
