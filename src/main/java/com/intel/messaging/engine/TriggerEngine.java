/*
 * Turns one app event into an on-screen message. The shared recommendation engine scores the
 * event, the recommendation's presentation type picks a strategy from a new PresentationFactory,
 * and a PresentationContext built from that strategy, a message and the recommendation's action
 * map performs the display. The constructor wires the recommendation engine with both contexts
 * from the context manager, so handle can be called straight after construction. If the factory
 * returns no strategy for the type, handle builds and runs nothing. The message text always comes
 * from getMessageBuilder, not from the recommendation.
 */
package com.intel.messaging.engine;

import com.intel.messaging.context.AbstractContextManager;
import com.intel.messaging.event.AppEvent;
import com.intel.messaging.message.Message;
import com.intel.messaging.presentation.PresentationContext;
import com.intel.messaging.presentation.PresentationFactory;
import com.intel.messaging.presentation.PresentationStrategy;
import com.intel.messaging.recommendation.MessageRecommendation;
import com.intel.messaging.recommendation.MessagingRecommendationEngine;
import com.intel.messaging.recommendation.RecommendationEngine;

import java.util.HashMap;

public class TriggerEngine {

	public static final int SYSTEM_NOTIFICATION = 1;
	public static final int APP_DIALOG = 2;
	public static final int APP_TOAST = 3;
	public static final int SLIDER = 4;
	
	private static final String TAG = TriggerEngine.class.getSimpleName();

	private RecommendationEngine recommendationEngine;
	private RecommendationEngine luaEngine;

	private AbstractContextManager contextManager;

	public TriggerEngine(AbstractContextManager contextManager) {
		this.contextManager = contextManager;

		initilizeEngine();
	}

	private MessageRecommendation evaluateEvent(AppEvent event) {
		// Starts from an empty recommendation so a value exists even without an engine. Once the
		// constructor has returned the field is non-null, because initilizeEngine dereferences it.
		MessageRecommendation messageRecommendation = getRecommendation();
		
		if(recommendationEngine != null){
			messageRecommendation = recommendationEngine.Evaluate(event);
		}

		return messageRecommendation;
	}

	private void initilizeEngine() {
		// Each TriggerEngine that is constructed sets the engine's app and messaging contexts
		// again from its own context manager.
		recommendationEngine = MessagingRecommendationEngine.getInstance();
		recommendationEngine.setContext(contextManager.getAppContext()); 
		recommendationEngine.setMessagingContext(contextManager.getMessagingContext()); 
	}

	public void handle(AppEvent event) {
		HashMap<String, Integer> actionMap;

		PresentationFactory presentationFactory;
		PresentationStrategy presentationStrategy;
		PresentationContext.Builder presentationContextBuilder = null;
		MessageRecommendation messageRecommendation = null;
		messageRecommendation = evaluateEvent(event);
		
		// The action map is read here so it can be attached later in processPresentationAction,
		// after the strategy and message are set.
		actionMap = messageRecommendation.getActionMap();

		presentationFactory = getPresentationFactory();
		presentationStrategy = getPresentationStrategy(messageRecommendation,
				presentationFactory);

		// A null strategy means the factory has nothing for this presentation type, and the event
		// then produces no output.
		if (presentationStrategy != null) {
			presentationContextBuilder = getPresentationContextBuilder(
					presentationStrategy, contextManager);
			putMessage(presentationContextBuilder,getMessageBuilder());
		}

		// The builder stays null unless a strategy was found, so this guard skips the presentation
		// in exactly that case.
		if (presentationContextBuilder != null) {
			processPresentationAction(actionMap, presentationContextBuilder);
		}

	}

	public void processPresentationAction(HashMap<String, Integer> actionMap,
			PresentationContext.Builder presentationContextBuilder) {
		PresentationContext presentationContext;
		// The action map is put on the builder before build, so the built context carries both the
		// message and the actions when doOperation runs.
		presentationContextBuilder.putActionMap(actionMap);
		presentationContext = presentationContextBuilder.build();
		presentationContext.doOperation();
	}

	public void putMessage(
			PresentationContext.Builder presentationContextBuilder,
			Message.Builder messageBuilder) {
		presentationContextBuilder.putMessage(messageBuilder.build());
	}

	public PresentationStrategy getPresentationStrategy(
			MessageRecommendation messageRecommendation,
			PresentationFactory presentationFactory) {
		PresentationStrategy presentationStrategy;
		presentationStrategy = presentationFactory.getPresentation(messageRecommendation.getPresentationType());
		return presentationStrategy;
	}

	public PresentationFactory getPresentationFactory() {
		PresentationFactory presentationFactory;
		presentationFactory = new PresentationFactory();
		return presentationFactory;
	}

	public PresentationContext.Builder getPresentationContextBuilder(
			PresentationStrategy presentationStrategy,
			AbstractContextManager contextManager) {
		return new PresentationContext.Builder(presentationStrategy,
				contextManager.getContext());
	}

	/**
	 * Returns a builder with the fixed "slider" id and fixed text; handle uses it whatever the
	 * recommendation says.
	 */
	public Message.Builder getMessageBuilder() {
		Message.Builder messageBuilder;
		messageBuilder = new Message.Builder("slider");
		messageBuilder.setMessage("Slider Message");
		messageBuilder.setMessageDetail("Slider Detail");
		return messageBuilder;
	}

	public MessageRecommendation getRecommendation() {
		return new MessageRecommendation();
	}

}
