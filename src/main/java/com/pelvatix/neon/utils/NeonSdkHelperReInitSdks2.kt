package com.pelvatix.neon.utils
