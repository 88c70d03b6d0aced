package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application

import com.pelvatix.fintech.atomic.data.repository.file.FileRepository

// Creates the FileRepository used by ApiViewModel
private fun fileRepository(application: Application) : FileRepository{
   // A new FileRepository is built on every call; nothing is reused here.
   return FileRepository(application)
}
