// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.internal.MessageActionFactory.
package com.obsatro.sdk.tts.internal

/**
 * Factory of the actions that [com.obsatro.sdk.tts.TextToSpeech] takes for the different message
 * types; TextToSpeech only keeps it.
 */
public interface MessageActionFactory

/** The factory that [com.obsatro.sdk.tts.TextToSpeech] uses when it is given none. */
public class DefaultMessageActionFactory : MessageActionFactory
