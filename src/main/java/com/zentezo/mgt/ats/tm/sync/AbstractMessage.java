package com.zentezo.mgt.ats.tm.sync;

/**
 * Base of the XML messages that SerializeUtil writes.
 */
public abstract class AbstractMessage {
}
