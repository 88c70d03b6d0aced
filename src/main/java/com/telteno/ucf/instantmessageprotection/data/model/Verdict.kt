package com.telteno.ucf.instantmessageprotection.data.model

/** The verdict on a kept message (Safe, Unsafe or Unknown): the message reputation. */
typealias Verdict = com.telteno.ucf.instantmessageprotection.model.verdict.MessageReputation
