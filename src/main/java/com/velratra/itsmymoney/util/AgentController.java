/*
 * Keeps a single agent code in the app's private preferences and walks the user through setting it
 * with dialogs. askForCode is the entry point: when a code is already stored it asks for
 * confirmation first, then shows a text field prefilled with the current code. Accepting stores
 * the typed text, and a third button hands off to MailComposserHelper to request becoming an
 * agent. The mail helper also reads getAgentCode to append the code to outgoing messages.
 */
package com.velratra.itsmymoney.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.widget.EditText;

public class AgentController {
	
	/**
	 * Preference key shared by the getter and setter; both open the same "MyPreferences" file, so
	 * renaming either one hides codes saved under the old name.
	 */
	static String AGENT_CODE_KEY = "AGENT_CODE_KEY";
	
	public static String getAgentCode(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		// Returns null until a code has been saved, which is the case askForCode and the mail
		// helper test for.
		return myPrefs.getString(AGENT_CODE_KEY, null);
	}
	
	private static void setAgentCode(Context context, String agentCode) {
		SharedPreferences myPrefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putString(AGENT_CODE_KEY, agentCode);
		// commit writes the change before returning, so the code is persisted by the time the
		// dialog closes.
		editor.commit();
	}
	
	public static void askForCode(final Context context) {
		// A stored code routes through a confirmation dialog whose accept button opens the same
		// input dialog used for a first entry.
		if(AgentController.getAgentCode(context) != null) {
			askForReplaceCode(context);
		} else {
			askForInsertNewCode(context);
		}
	}
	
	private static void askForReplaceCode(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("It's My Money");
		builder.setMessage("Ya has introducido un código de agente. ¿Seguro que deseas cambiarlo?");
		builder.setPositiveButton("Aceptar", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AgentController.askForInsertNewCode(context);
			}
		});
		builder.setNegativeButton("Cancelar", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
	
	private static void askForInsertNewCode(final Context context) {
		final EditText input = new EditText(context);
		// Prefills the current code, or leaves the field empty when none is stored.
		input.setText(AgentController.getAgentCode(context));
		input.setHint("Código de agente");
		TypefaceManager.addRegularTypeface(input);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("It's My Money");
		builder.setMessage("Introduce el código de agente");
		builder.setView(input);
		builder.setNegativeButton("Aceptar", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Stores whatever text is in the field when this button is pressed.
				AgentController.setAgentCode(context, input.getText().toString());
			}
		});
		builder.setNeutralButton("Cancelar", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		builder.setPositiveButton("Solicitar ser Agente", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MailComposserHelper.askForBeAnAgent(context);
			}
		});
		builder.show();
	}

}
